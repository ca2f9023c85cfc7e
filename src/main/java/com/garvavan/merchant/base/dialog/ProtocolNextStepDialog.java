/*
 * Shows a second agreement dialog with its own layout and prompt text, in which the two bracketed
 * titles are colored and made tappable. The agree and refuse buttons forward to the
 * OnProtocolCallback held in onProtocolCallback, then dismiss the dialog. Unlike ProtocolDialog,
 * it does not call setCancelable(false), so whether it can be cancelled depends on how the caller
 * configures it.
 */
package com.garvavan.merchant.base.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.merchant.R;

/**
 * 用户协议弹窗
 */

public class ProtocolNextStepDialog extends AppCompatDialogFragment {

    /**
     * Reuses ProtocolDialog's callback type. This class has no setter, so the callback can only be
     * assigned through this package-private field, and that must happen before either button is
     * tapped.
     */
    ProtocolDialog.OnProtocolCallback onProtocolCallback;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Same inflation as ProtocolDialog: the content view supplies layout parameters only and
        // the view is not attached to it.
        rootView = inflater.inflate(R.layout.dialog_protocol_next_step, (ViewGroup) this.getDialog().getWindow().findViewById(android.R.id.content), false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SpannableString spannableString = new SpannableString("请同意并接受《服务协议》和《隐私政策》后，再开始使用我们的服务。");
        // Indexes for this sentence: 《 at 6 and 》 at 11, so 6–12 covers 《服务协议》; 《 at 13 and 》 at
        // 18, so 13–19 covers 《隐私政策》. Recompute every range if the wording changes.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_light)),6 , 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_light)), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only because LinkMovementMethod is set on the TextView
        // below; the transparent highlight hides the pressed-link background.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        }, 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        }, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) rootView.findViewById(R.id.protocolTv)).setText(spannableString);
        ((TextView) rootView.findViewById(R.id.protocolTv)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) rootView.findViewById(R.id.protocolTv)).setHighlightColor(Color.TRANSPARENT);

        rootView.findViewById(R.id.agreeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss, so it runs while the dialog is still
                // attached.
                onProtocolCallback.onAgree();
                dismiss();
            }
        });
        rootView.findViewById(R.id.refuseTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProtocolCallback.onRefuse();
                dismiss();
            }
        });
    }

}
