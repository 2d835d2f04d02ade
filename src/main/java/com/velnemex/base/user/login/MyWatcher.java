/*
 * Gives empty beforeTextChanged and onTextChanged bodies, so a subclass of this TextWatcher only
 * has to implement afterTextChanged.
 */
package com.velnemex.base.user.login;

import android.text.TextWatcher;

/**
 * 只需 afterTextChanged 的输入监听
 */
public abstract class MyWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
