/*
 * Shows a modal agreement dialog with a sentence containing two tappable links and agree and
 * refuse buttons. Once the view is inflated, onActivityCreated styles and wires the text. Each
 * link opens WebActivity on an HTML file bundled in the assets. Each button reports the choice to
 * the OnProtocolCallback set through setOnProtocolCallback, then dismisses the dialog.
 */
package com.garvavan.merchant.base.dialog;

import android.content.Intent;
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
import com.garvavan.merchant.module.main.ui.WebActivity;

/**
 * 用户协议弹窗
 */

public class ProtocolDialog extends AppCompatDialogFragment {

    /**
     * Package-private and read only by the two button handlers, which call it without a null
     * check.
     */
    ProtocolDialog.OnProtocolCallback onProtocolCallback;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The dialog's content view is passed only to supply layout parameters, and attachToRoot
        // false leaves attaching the view to the fragment.
        rootView = inflater.inflate(R.layout.dialog_protocol_new, (ViewGroup) this.getDialog().getWindow().findViewById(android.R.id.content), false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so only the agree and refuse
        // buttons dismiss it.
        setCancelable(false);
        SpannableString spannableString = new SpannableString("您点击“同意”，即表示您已阅读并同意《服务协议》和《隐私政策》条款。");
        // Offsets are char indexes with an exclusive end: 《 sits at 18 and 》 at 23, so 18–24
        // colors 《服务协议》 with its brackets, and 25–31 colors 《隐私政策》. The click spans below repeat
        // these ranges, so changing the sentence means recomputing all four.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_light)), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_light)), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span flags matter only when text is inserted at a span edge, which a SpannableString
        // never allows.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("extra_web_view_url", "file:///android_asset/shoperProtorcol.html");
                startActivity(intent);
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("extra_web_view_url", "file:///android_asset/wowouserProtorcol.html");
                startActivity(intent);
            }
        }, 25, 31, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) rootView.findViewById(R.id.protocolTv)).setText(spannableString);
        ((TextView) rootView.findViewById(R.id.protocolTv)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) rootView.findViewById(R.id.protocolTv)).setHighlightColor(Color.TRANSPARENT);
        rootView.findViewById(R.id.agreeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss; if none was set, a NullPointerException is
                // thrown here and the dialog stays open.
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


    /**
     * Replaces any earlier callback; it must be called before the user can tap either button.
     */
    public void setOnProtocolCallback(OnProtocolCallback onProtocolCallback) {
        this.onProtocolCallback = onProtocolCallback;
    }

    public interface OnProtocolCallback {
        void onAgree();

        void onRefuse();
    }
}
