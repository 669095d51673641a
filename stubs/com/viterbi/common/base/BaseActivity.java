package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Stand-in for the vendor's base activity. */
public abstract class BaseActivity<VB, P extends BasePresenter> extends FragmentActivity implements View.OnClickListener {
    protected FragmentActivity mContext = this;
    protected VB binding;
    protected P presenter;
    protected View mContentView;
    private ProgressDialog loadingDialog;

    protected void setDataBindingLayout(int layoutId) {
        setContentView(mContentView = getLayoutInflater().inflate(layoutId, null));
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            binding = (VB) bindingClass.newInstance();
            for (Field field : bindingClass.getFields()) { // rbOne: id rb_one
                String id = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
                field.set(binding, mContentView.findViewById(getResources().getIdentifier(id, "id", getPackageName())));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }

    public void showLoadingDialog() {
        loadingDialog = ProgressDialog.show(this, null, "加载中...");
    }

    public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void skipAct(Class<?> activity, Bundle bundle) {
        startActivity(new Intent(this, activity).putExtras(bundle));
    }

    public void networkstateChange(boolean state) {
    }
}
