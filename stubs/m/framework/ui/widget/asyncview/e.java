// Stand-in for m.framework.ui.widget.asyncview.e, made by the share SDK's image cache c; its caller only constructs it.
package m.framework.ui.widget.asyncview;

final class e {

	e(c cache) {
	}
}
