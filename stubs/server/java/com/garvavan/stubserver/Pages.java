// Stand-in for the merchant backend (stubs/server): the H5 pages the app opens (rules, guides, protocols, contracts).
package com.garvavan.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** Plain HTML pages under /web/, and the contract document files. */
final class Pages {
    private Pages() {
    }

    static byte[] page(State s, String name) {
        String title;
        String body;
        switch (name) {
            case "user_rule.html":
                title = "用户服务协议";
                body = "<p>欢迎使用商户端服务。商户在平台发布服务、接收订单时，应遵守国家法律法规及平台规则。</p>"
                        + "<p>一、账号：商户对账号及密码的安全负责。</p><p>二、服务：商户应如实描述服务内容与价格。</p>"
                        + "<p>三、结算：订单完成后收入计入账户，可按提现规则申请提现。</p>";
                break;
            case "private_rule.html":
                title = "隐私政策";
                body = "<p>我们仅在提供服务所必需的范围内收集手机号、位置、照片等信息，并采取安全措施保护您的信息。</p>"
                        + "<p>您可以在设置中管理权限，或联系客服删除账号信息。</p>";
                break;
            case "merchant_rule.html":
                title = "商户接单流程";
                body = "<ol><li>用户下单后，订单进入“待抢单”。</li><li>商户抢单后等待用户确认。</li>"
                        + "<li>确认后订单进入“待上门”，商户确认上门后开始服务。</li><li>服务完成后输入服务卡号或确认结算金额。</li></ol>";
                break;
            case "apply_shop.html":
                title = "申请开店指导";
                body = "<p>开店只需三步：</p><ol><li>填写基本信息</li><li>填写合作信息</li><li>上传资质信息</li></ol>"
                        + "<p>提交后平台将在 1-3 个工作日内完成审核。</p><p id=\"user\"></p>"
                        + "<script>function show(b){b.callHandler('getUserInfo','',function(r){try{var u=JSON.parse(r);"
                        + "document.getElementById('user').innerText='当前账号：'+u.userName;}catch(e){}});}"
                        + "if(window.WebViewJavascriptBridge){show(window.WebViewJavascriptBridge);}else{document.addEventListener("
                        + "'WebViewJavascriptBridgeReady',function(){show(window.WebViewJavascriptBridge);},false);}</script>";
                break;
            case "withdraw_rule.html":
                title = "提现规则";
                body = "<p>1. 可提现金额为已入账收入。</p><p>2. 每日可申请提现一次，提现手续费按平台规定收取。</p>"
                        + "<p>3. 提现申请提交后 1-3 个工作日到账。</p>";
                break;
            case "discount_protocol.html":
                title = "打折厅活动协议";
                body = "<p>参与会员折扣活动的商户，应保证活动期间按所设折扣向会员提供服务。</p>"
                        + "<p>活动时间、折扣及参与服务以商户发布的活动为准。</p>";
                break;
            default:
                if (name.startsWith("contract/") && name.endsWith(".html")) {
                    return contract(s, name.substring(9, name.length() - 5));
                }
                return null;
        }
        return html(title, body);
    }

    private static byte[] contract(State s, String idText) {
        long id;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject c;
        JsonObject m;
        synchronized (s) {
            c = s.find("contracts", "contractInfoId", id);
            m = c == null ? null : s.merchant(J.num(c, "merchantId"));
        }
        if (c == null) return null;
        String party = m == null ? "" : J.str(J.obj(m, "basic"), "businessName", "storeName");
        return html(J.str(c, "title"), "<p>合同编号：" + J.str(c, "contractNo") + "</p><p>甲方：平台运营方</p><p>乙方："
                + (party == null ? "" : party) + "</p><p>双方就乙方入驻平台提供服务的合作事宜达成如下协议：乙方按约定佣金比例向甲方支付服务佣金，"
                + "甲方按结算规则向乙方结算服务收入。</p>");
    }

    private static byte[] html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF, what contracts of contractSrc 1 point at. */
    static byte[] contractPdf() {
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String text = "BT /F1 14 Tf 30 100 Td (Service contract) Tj ET";
        objs[3] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offs[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
