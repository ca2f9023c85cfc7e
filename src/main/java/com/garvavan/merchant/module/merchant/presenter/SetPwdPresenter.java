/*
 * Checks a new password and its confirmation, then sends them through LoginModel.setPwd and
 * reports each outcome to an ISetPwdView. checkPwd runs a cheap length test to enable or disable
 * the confirm button. handleConfirmPwd does the full equality and character checks before resetPwd
 * starts the request.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.merchant.view.ISetPwdView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPwdPresenter implements IPresenter {
    private LoginModel mLoginModel;
    private ISetPwdView mView;

    /**
     * Only checkPwd uses this minimum; the full 6 to 14 range is enforced by FLAG_PWD_MATCHER.
     */
    private static final int FLAG_PWD_MIN_LENGTH = 6;

    //密码必须由英文字母和数字构成
    private static final String FLAG_PWD_MATCHER = "^[a-zA-Z0-9]{6,14}$";

    public SetPwdPresenter(ISetPwdView view) {
        mView = view;
        mLoginModel = new LoginModel();
    }

    /**
     * This checks length only. "abc12" with "abcdef" gives false because the first is 5
     * characters, while "abc!@#" with itself gives true even though it later fails the pattern.
     */
    public void checkPwd(String pwd, String againPwd) {
        if (StringUtil.isNull(pwd) || pwd.length() < FLAG_PWD_MIN_LENGTH
                || StringUtil.isNull(againPwd) || againPwd.length() < FLAG_PWD_MIN_LENGTH) {
            mView.setConfirmTxtStatus(false);
        } else {
            mView.setConfirmTxtStatus(true);
        }
    }

    public void handleConfirmPwd(String pwd, String againPwd) {
        // pwd must not be null, since equals is called on it. A mismatch is reported before the
        // pattern is tried, so "abc123" against "abc124" shows the not-same tip.
        if (pwd.equals(againPwd)) {
            //过滤两次密码都由英文字母和数字构成
            Pattern pattern = Pattern.compile(FLAG_PWD_MATCHER);
            Matcher matcher = pattern.matcher(pwd);
            Matcher againMatcher = pattern.matcher(againPwd);

            // Example: "abc123" matches and starts the request. "abc_123" or any 15-character
            // string shows the match error tip and no request is sent.
            if (matcher.matches() && againMatcher.matches()) {
                resetPwd(pwd, againPwd);
            } else {
                mView.showPwdMatchErrorTip();
            }
        } else {
            mView.showPwdNotSameTip();
        }
    }

    private void resetPwd(String pwd, String confirmPwd) {
        mLoginModel.setPwd(pwd, confirmPwd, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean data) {
                mView.handleSetSuccess();
            }

            @Override
            public void onResponseError(String msg, String code) {
                // Code "888888" shows the server message as a local error. Any other code shows a
                // toast with both code and message.
                if ("888888".equals(code)) {
                    mView.showLocalError(msg);
                } else {
                    mView.showErrorToast(code, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mLoginModel.cancelSetPwd();
    }
}
