/*
 * Maps a systolic/diastolic pair to one of six blood pressure grades and displays it. setBpLevel
 * picks the dial background, pointer angle and grade label, and setBpTextColor colours the value
 * and grade texts to match the grade. Both first send any reading with systolic under 80 or
 * diastolic under 60 to the low grade. They then test the paired ranges from ideal to moderate,
 * then the severe limits, and finally grade by systolic alone. rotateTo turns the pointer, while
 * startRotation and stopRotation spin and stop a view under the static animating guard that every
 * caller shares.
 */
package com.ralvalix.jkezt.health.bp;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;

/**
 * 血压级别帮助类
 */
public final class BpLevelHelper {

    /**
     * Shared guard for startRotation: 0 means no spin is marked as running. startRotation raises
     * it to 1, and only stopRotation or resetAnimating set it back to 0, so another startRotation
     * call in between does nothing, whatever view it is given.
     */
    public static int animating;

    /**
     * 重设动画标志
     */
    public static void resetAnimating() {
        // Clears the guard without touching any view, so the next startRotation call is allowed to
        // start a spin again.
        animating = 0;
    }

    /**
     * 设置血压级别
     * @param shrink 收缩压
     * @param pressure 舒张压
     * @param bgView 表示图背景区
     * @param level 表示图级别
     * @param pointer 指针
     */
    public static void setBpLevel(final int shrink, final int pressure,
                                  final ImageView bgView, final TextView level,
                                  final ImageView pointer) {
        // A null background view leaves all three views untouched.
        if (bgView == null)
            return;
        // Drops any animation still running on the background view before its drawable is swapped.
        bgView.clearAnimation();
        // Readings with systolic under 80 or diastolic under 60 skip every other test and are
        // shown as low in the else branch.
        if (shrink >= 80 && pressure >= 60) {
            // A grade comes from the pair only when both values lie in that grade's ranges; e.g.
            // 115/75 is ideal.
            if ((shrink >= 80 && shrink <= 119)
                    && (pressure >= 60 && pressure <= 79)) {
                bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_ideal);
                // Stores the drawable id as the view's tag, so getTag can report which picture is
                // shown.
                bgView.setTag(R.drawable.ls_jkez_bp_pic_ideal);
                // Pointer angles rise with the grade, from -112 for low through -66, -22, 22 and
                // 66 to 112 for severe. rotateTo starts each sweep from 0, not from the previous
                // angle.
                BpLevelHelper.rotateTo(pointer, -66f);
                level.setText("理想");
            } else if ((shrink >= 120 && shrink <= 139)
                    && (pressure >= 80 && pressure <= 89)) {
                bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_normal);
                bgView.setTag(R.drawable.ls_jkez_bp_pic_normal);
                BpLevelHelper.rotateTo(pointer, -22f);
                level.setText("正常");
            } else if ((shrink >= 140 && shrink <= 159)
                    && (pressure >= 90 && pressure <= 99)) {
                bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_mild);
                bgView.setTag(R.drawable.ls_jkez_bp_pic_mild);
                BpLevelHelper.rotateTo(pointer, 22f);
                level.setText("轻度");
            } else if ((shrink >= 160 && shrink <= 180)
                    && (pressure >= 100 && pressure <= 109)) {
                bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_moderate);
                bgView.setTag(R.drawable.ls_jkez_bp_pic_moderate);
                BpLevelHelper.rotateTo(pointer, 66f);
                level.setText("中度");
            } else if (shrink > 180 || pressure >= 110) {
                bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_severe);
                bgView.setTag(R.drawable.ls_jkez_bp_pic_severe);
                BpLevelHelper.rotateTo(pointer, 112f);
                level.setText("重度");
            } else {
                if (shrink >= 80 && shrink <= 119) {
                    bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_ideal);
                    bgView.setTag(R.drawable.ls_jkez_bp_pic_ideal);
                    BpLevelHelper.rotateTo(pointer, -66f);
                    level.setText("理想");
                } else if (shrink >= 120 && shrink <= 139) {
                    bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_normal);
                    bgView.setTag(R.drawable.ls_jkez_bp_pic_normal);
                    BpLevelHelper.rotateTo(pointer, -22f);
                    level.setText("正常");
                } else if (shrink >= 140 && shrink <= 159) {
                    bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_mild);
                    bgView.setTag(R.drawable.ls_jkez_bp_pic_mild);
                    BpLevelHelper.rotateTo(pointer, 22f);
                    level.setText("轻度");
                } else if (shrink >= 160 && shrink <= 180) {
                    bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_moderate);
                    bgView.setTag(R.drawable.ls_jkez_bp_pic_moderate);
                    BpLevelHelper.rotateTo(pointer, 66f);
                    level.setText("中度");
                }
            }
        } else {
            bgView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_low);
            bgView.setTag(R.drawable.ls_jkez_bp_pic_low);
            BpLevelHelper.rotateTo(pointer, -112f);
            level.setText("偏低");
        }
    }

    /**
     * 设置血压文字颜色
     * @param shrink 收缩压
     * @param pressure 舒张压
     * @param bgView 血压值文字
     * @param level 级别文字
     */
    public static void setBpTextColor(final int shrink, final int pressure,
                                      TextView bgView, TextView level) {
        // Every reading reaches a branch that sets this, so the grade text always gets the same
        // colour as the value text.
        int colorInt = 0;
        if (shrink >= 80 && pressure >= 60) {
            if ((shrink >= 80 && shrink <= 119)
                    && (pressure >= 60 && pressure <= 79)) {
                bgView.setTextColor(Color.rgb(95, 206, 16));
                colorInt = Color.rgb(95, 206, 16);
            } else if ((shrink >= 120 && shrink <= 139)
                    && (pressure >= 80 && pressure <= 89)) {
                bgView.setTextColor(Color.rgb(240, 202, 0));
                colorInt = Color.rgb(240, 202, 0);
            } else if ((shrink >= 140 && shrink <= 159)
                    && (pressure >= 90 && pressure <= 99)) {
                bgView.setTextColor(Color.rgb(255, 148, 0));
                colorInt = Color.rgb(255, 148, 0);
            } else if ((shrink >= 160 && shrink <= 180)
                    && (pressure >= 100 && pressure <= 109)) {
                bgView.setTextColor(Color.rgb(255, 4, 74));
                colorInt = Color.rgb(255, 4, 74);
            } else if (shrink >= 180 || pressure >= 110) {
                bgView.setTextColor(Color.rgb(200, 38, 169));
                colorInt = Color.rgb(200, 38, 169);
            } else {
                if (shrink >= 80 && shrink <= 119) {
                    bgView.setTextColor(Color.rgb(95, 206, 16));
                    colorInt = Color.rgb(95, 206, 16);
                } else if (shrink >= 120 && shrink <= 139) {
                    bgView.setTextColor(Color.rgb(240, 202, 0));
                    colorInt = Color.rgb(240, 202, 0);
                } else if (shrink >= 140 && shrink <= 159) {
                    bgView.setTextColor(Color.rgb(255, 148, 0));
                    colorInt = Color.rgb(255, 148, 0);
                } else if (shrink >= 160 && shrink <= 180) {
                    bgView.setTextColor(Color.rgb(255, 4, 74));
                    colorInt = Color.rgb(255, 4, 74);
                }
            }
        } else {
            bgView.setTextColor(Color.rgb(77, 152, 139));
            colorInt = Color.rgb(77, 152, 139);
        }
        level.setTextColor(colorInt);
    }

    /**
     * 开始旋转
     * @param dial 动画视图
     */
    public static void startRotation(ImageView dial) {
        // Returns while a spin is already marked as running, so repeated calls do not restart it.
        if (animating != 0) {
            return;
        }
        animating++;
        AnimationSet animationSet = new AnimationSet(true);
        // Makes a full 0 to 360 degree turn about the view's centre, at 0.5 of its own width and
        // height.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationSet.addAnimation(rotateAnim);

        // Each turn takes 2000 ms at a constant rate and repeats until the animation is cleared.
        rotateAnim.setDuration(2000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());

        dial.startAnimation(animationSet);
    }

    /**
     * 旋转到指定角度
     * @param dial 动画视图
     * @param degree 角度
     */
    public static void rotateTo(ImageView dial, float degree) {
        AnimationSet animationSet = new AnimationSet(true);
        // Pivots on the view's centre and sweeps from 0 to the target angle on every call.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationSet.addAnimation(rotateAnim);
        rotateAnim.setDuration(2000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        dial.startAnimation(animationSet);
    }

    public static void stopRotation(ImageView dial) {

        // Resets the shared guard so a later startRotation call can run again.
        BpLevelHelper.animating = 0;
        dial.clearAnimation();
    }
}
