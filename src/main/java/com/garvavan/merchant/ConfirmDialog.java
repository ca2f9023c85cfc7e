/*
 * Wraps CommonDialog as a dialog with a centered message whose button clicks run through a
 * listener chain that by default only dismisses. Instances come from ConfirmDialogBuilder through
 * the package-private constructor.
 */
package com.garvavan.merchant;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;

/**
 * 确认对话框：公共对话框CommonDialog以此名供认证信息页使用，由ConfirmDialogBuilder构建
 */
public class ConfirmDialog extends CommonDialog {

    ConfirmDialog(Context context, CharSequence message, CharSequence positiveText, CharSequence negativeText,
                  ConfirmDialogListener listener) {
        super(context, null, message, Gravity.CENTER, positiveText, negativeText, listener);
    }

    /**
     * 按钮点击回调：确定按钮回调onPositiveClick(默认转onConfirm)，取消按钮回调onNegativeClick(默认转onCancel)，
     * 默认处理为关闭对话框
     */
    public static class ConfirmDialogListener extends CommonDialog.ButtonCallback {
        /**
         * onPositive and onNegative are final, so subclasses cannot skip the chain. Override
         * onPositiveClick to replace all positive handling, or onConfirm to replace only the
         * default dismiss.
         */
        @Override
        public final void onPositive(Dialog dialog) {
            onPositiveClick(dialog);
        }

        @Override
        public final void onNegative(Dialog dialog) {
            onNegativeClick(dialog);
        }

        public void onPositiveClick(Dialog dialog) {
            onConfirm(dialog);
        }

        public void onNegativeClick(Dialog dialog) {
            onCancel(dialog);
        }

        /**
         * Ends the chain by dismissing. An override that does not call super leaves the dialog
         * open.
         */
        public void onConfirm(Dialog dialog) {
            dialog.dismiss();
        }

        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
