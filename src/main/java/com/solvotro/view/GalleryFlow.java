/*
 * Cover-flow Gallery. Each child is turned about its vertical axis in proportion to its distance
 * from the gallery center, capped at 45 degrees, and pushed back as the angle grows.
 * getChildStaticTransformation gets the angle from centerX, which onSizeChanged sets, and
 * transformChild builds the matrix with one shared Camera. getChildDrawingOrder draws the selected
 * child last so it lies on top, and flings are disabled.
 */
package com.solvotro.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {
	private static String TAG = "GalleryFlow";
	private static int count;
	public GalleryFlow(Context context) {
		this(context, null);
	}
	public GalleryFlow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		this.setChildrenDrawingOrderEnabled(true);
	}
	
	private Camera camera = new Camera();
	private int maxAngle = 45;
	private int zDepth = -100;
	private int centerX = 0;
	
	/**
	 * Save and restore keep the shared camera from piling up rotations across children. The pre
	 * and post translations turn the child about its own center rather than its top-left corner.
	 */
	private void transformChild(View child,Transformation transformation,int rotationAngle){
		count++;
		Log.d(TAG, count + " : "+rotationAngle);
		camera.save();
		final Matrix matrix = transformation.getMatrix();
		int height = child.getHeight();
		int width = child.getWidth();
		int rorateAbs = Math.abs(rotationAngle);
		// Overwritten on every call, so the field's initial -100 never reaches the matrix. An
		// angle of -33 gives z = 66 - 30 = 36.
		zDepth = -30;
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
		Log.d(TAG, ""+i);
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
			
			// For example, centerX 300, child center 450 and width 200 give -150 / 200 × 45 =
			// -33.75, which becomes -33. Beyond ±45 the angle is clamped.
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
		// Midpoint of the content area between the paddings. It stays 0 until the first size
		// change.
		this.centerX = (getWidth()-getPaddingLeft()-getPaddingRight())/2+getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
