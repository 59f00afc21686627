/*
 * Completion callback for a Play In-App Review info request. If the request succeeded, it launches
 * the review flow from the held activity and logs when that flow finishes. Otherwise it logs the
 * request's exception. The constructor takes the ReviewManager that made the request and the
 * ReportDataActivity to launch from.
 */
package com.proxy.valvoria.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.proxy.valvoria.feature.home.report.ReportDataActivity;

public final /* synthetic */ class ProcessUtilKt$$ExternalSyntheticLambda0 implements OnCompleteListener<ReviewInfo> {
    public final /* synthetic */ ReviewManager f$0;
    public final /* synthetic */ Activity f$1;

    public /* synthetic */ ProcessUtilKt$$ExternalSyntheticLambda0(ReviewManager reviewManager, ReportDataActivity reportDataActivity) {
        this.f$0 = reviewManager;
        this.f$1 = reportDataActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // getResult is read only after success, because on a failed task it throws instead of
        // returning.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewManager reviewManager = this.f$0;
            Activity activity = this.f$1;
            Task taskLaunchReviewFlow = reviewManager.launchReviewFlow(activity, reviewInfo);
            taskLaunchReviewFlow.addOnCompleteListener(done -> Log.d("Review", "review flow finished"));
            return;
        }
        Log.e("Review", "Error requesting review flow", task.getException());
    }
}
