/*
 * Starts a bouncing rotation of an ImageView about its centre that ends at the given angle and
 * stays there after the two-second run.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class FatRotateAnimator
{
    public static void startRotation( float from, float to, ImageView view )
    {
    	AnimationSet set;
    	set = new AnimationSet(true);  
    	  
        RotateAnimation rotate;  
          
        // Pivot values of 0.5 relative to the view itself put the rotation axis at the view's
        // centre.
        rotate = new RotateAnimation(0,to, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);//旋转     
        set.addAnimation(rotate);  
        rotate.setDuration(2000);  
      
        // Without fill-after the view would snap back to 0 degrees when the animation ends.
        set.setFillAfter(true);// 保持旋转的角度  
        // The set was built to share its interpolator, so the bounce applies to the rotation
        // inside it.
        set.setInterpolator(new BounceInterpolator());
        view.startAnimation(set);
    }

    private static double angle;
    private static double radius;
    private static double startAngle;
    private static double sweepAngle;

    private static double offsetX;
    private static double offsetY;
    private static double scaleX;
    private static double scaleY;

    private static int pointCount;

    private static int stepCount;

    private static int m_startIndex;
    private static int m_endIndex;
}
