/*
 * Counts finished runs of an animation on the activity's animationCount field and shows a
 * PromptText prompt after each of the first two; the second end also calls one more activity
 * routine.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.util.PromptText;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$13(final FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        FmpColorfulActivity.access$16700(this.activity);
        // The count lives on the activity, so it carries across calls; from the third end on, only
        // the call above runs.
        ++this.activity.animationCount;
        if (this.activity.animationCount == 1) {
            FmpColorfulActivity.access$14500(this.activity, PromptText.getPrompt(2));
            return;
        }
        if (this.activity.animationCount == 2) {
            FmpColorfulActivity.access$14500(this.activity, PromptText.getPrompt(1));
            FmpColorfulActivity.access$17000(this.activity);
        }
    }
}
