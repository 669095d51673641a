/*
 * Runs the launch flow: a two-second countdown, then a privacy-consent check, then splash setup
 * before opening MainActivity. onCreate starts the countdown, and when it completes it calls
 * permissionsCheck. That either shows PermissionsDialog or, once consent is stored, goes straight
 * to presenter.initWithPermissions. Agreeing in the dialog inits the third-party SDK, calls the
 * presenter and saves the consent flag. toMain inits VTBEventMgr, and when that finishes, start
 * shows the splash event in binding.container and replaces this screen with MainActivity.
 */
package com.elrevo.three.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrevo.three.R;
import com.elrevo.three.common.App;
import com.elrevo.three.databinding.ActivityLauncherBinding;
import com.elrevo.three.ui.mime.main.MainActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    /**
     * Handle to the countdown subscription, set in onSubscribe and disposed in onDestroy so
     * permissionsCheck does not run after the screen is gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));
        // Short splash countdown, then check the privacy agreement
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        // interval emits 0, 1, 2 at 0 s, 1 s and 2 s, and this maps them to 2, 1,
                        // 0; take(3) completes right after the third tick, so onComplete fires
                        // about two seconds after subscribing.
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs on the main thread because of observeOn, so the dialog can be shown
                // directly from here.
                permissionsCheck();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void initView() {

    }

    private void start() {
        // The splash event is shown inside binding.container, and the app moves on only when the
        // SDK reports eventFinish.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // finish removes the launcher from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    private void permissionsCheck() {
        // Consent is read from SharedPreferences, so the dialog appears only until the user has
        // agreed once.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog() {
        PermissionsDialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {

            @Override
            public void onYes() {
                // The SDK is inited before the presenter call and the flag is saved last, so a
                // later launch skips the dialog and goes straight to initWithPermissions.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the app instead of continuing without consent.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "星空视频制作");
                // Only the privacy page gets the channel extra; the agreement page below is opened
                // without it.
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "星空视频制作");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void toMain() {
        // start needs VTBEventMgr ready, so it is called only from initFinish.
        VTBEventMgr.getInstance().init(this, App.viterbi_app_channel, new VTBEventMgr.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }
}
