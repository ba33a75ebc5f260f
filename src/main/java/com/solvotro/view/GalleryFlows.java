/*
 * Same layout logic as the cover-flow gallery, but maxAngle is 0, so every child gets angle 0 and
 * the same depth shift of zDepth. All children therefore get one identical transform with no
 * rotation. The selected child is still drawn last, flings are disabled and nothing is logged.
 */
package com.solvotro.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlows extends Gallery {
	private static String TAG = "GalleryFlow";
	private static int count;
	public GalleryFlows(Context context) {
		this(context, null);
	}
	public GalleryFlows(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public GalleryFlows(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		this.setChildrenDrawingOrderEnabled(true);
	}
	
	private Camera camera = new Camera();
	/**
	 * With 0 here, the formula below always gives 0 for every child, so the clamp never fires.
	 */
	private int maxAngle = 0;
	private int zDepth = -100;
	private int centerX = 0;
	
	private void transformChild(View child,Transformation transformation,int rotationAngle){
		count++;
		camera.save();
		final Matrix matrix = transformation.getMatrix();
		int height = child.getHeight();
		int width = child.getWidth();
		int rorateAbs = Math.abs(rotationAngle);
		// With angle 0 this is always zDepth, which is -100.
		float z= (rorateAbs*2 +zDepth);
		camera.translate(0, 0, z);
		camera.rotateY(rotationAngle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-(width/2), -(height/2));
		matrix.postTranslate(width/2, height/2);
	}
	
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Gives the same order as the rotating gallery. With 4 children and selection 1, the order
		// is 0, 3, 2, 1.
		final int selectedIndex = getSelectedItemPosition()-getFirstVisiblePosition();
		if(i >= selectedIndex){
			return childCount-1-i+selectedIndex;
		}
		return i;
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child,Transformation transformation) {
		super.getChildStaticTransformation(child, transformation);
		int childCenter = child.getLeft()+child.getWidth()/2;
		int childWidth = child.getWidth();
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		if(childCenter==this.centerX){
			transformChild(child, transformation, 0);
		}else{
			
			int rotateAngle = (int) ((float)(this.centerX-childCenter)/childWidth*this.maxAngle);
			if(Math.abs(rotateAngle)>this.maxAngle){
				rotateAngle = rotateAngle < 0 ? -this.maxAngle : this.maxAngle;
			}
			transformChild(child, transformation, rotateAngle);
		}
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX only chooses between the two branches, and both produce angle 0 here.
		this.centerX = (getWidth()-getPaddingLeft()-getPaddingRight())/2+getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
