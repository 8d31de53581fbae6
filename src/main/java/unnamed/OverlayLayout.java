package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * This layout only lays children out at their measured size.
 * <p>
 * Children may use gravity and x/y to manipulate their placement.
 */
public final class OverlayLayout extends ViewGroup {
  /**
   * Output of Gravity.apply for the current child; reused across children and calls, so it is only
   * valid inside onLayout.
   */
  public final Rect childRect = new Rect();
  public final Rect bounds = new Rect();

  public OverlayLayout(Context baseContext) {
    super(baseContext);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Every child gets the whole parent rectangle as its container, so children overlap instead of
    // stacking.
    for (int index = 0; index < this.getChildCount(); index++) {
      View child = this.getChildAt(index);
      // Children must carry WindowManager.LayoutParams; any other params type makes this cast
      // throw.
      WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) child.getLayoutParams();

      // always use full layout boundaries; retain gravity and window boundaries
      this.bounds.set(left, top, right, bottom);
      Gravity.apply(
        // use whatever the user set in the params: this supports x, y, and gravity
        layoutParams.gravity,
        // measured sizes
        child.getMeasuredWidth(),
        child.getMeasuredHeight(),
        // always use the layout-calculated boundaries
        this.bounds,
        // position objects
        layoutParams.x,
        layoutParams.y,
        // calculate
        this.childRect);
      // now place it
      child.layout(
        this.childRect.left,
        this.childRect.top,
        this.childRect.right,
        this.childRect.bottom
      );
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // it's an overlay: each child may use at most the space this layout is given
    for (int index = 0; index < this.getChildCount(); index++) {
      // keep only the size of the given spec
      View child = this.getChildAt(index);
      // AT_MOST with the parent's size lets a child take its natural size but never more than this
      // layout.
      child.measure(
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
      );
    }
    // The base class sets this layout's own size from the given specs, not from its children.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
