/*
 * Keeps a static lookup table from GUID-formatted action keys to description strings. The table is
 * filled once when the class initializes and is read through getLogActionDesc. There is no
 * instance state; the map itself is the only shared state, and every caller in the JVM sees it.
 */
package com.peltarel.api.bean;

import java.util.HashMap;
import java.util.Map;

public class SyLogAction {

    /**
     * Public, static and non-final, so other code can read the map directly or add and replace
     * entries, and getLogActionDesc then sees those changes. This declaration must stay above the
     * static block, because a static block that uses the field by simple name before its
     * declaration does not compile.
     */
    public static Map<String, String> LogActionMap = new HashMap<String, String>();

    static {
        // Runs once during class initialization, after the map is created. The 46 keys are all
        // distinct, so no put here overwrites another. A later put with an existing key would
        // replace its text without any error.
        LogActionMap.put("c76609b0-7d05-4a8a-b7fc-bcaa26b7556d", "\u7528\u6237\u767b\u5f55");
        LogActionMap.put("c70e9810-559c-4cd5-9dc5-40a8a6265621", "\u7528\u6237\u9000\u51fa");
        LogActionMap.put("c4de8e58-13d7-4614-a3eb-7122e2c9eeba", "\u589e\u52a0\u770b\u623f\u8bb0\u5f55");
        LogActionMap.put("4327df00-e1cf-4d3b-b1fa-970366fdb2fd", "\u4fee\u6539\u770b\u623f\u8bb0\u5f55");
        LogActionMap.put("09f7a27d-4dcd-4e70-9516-0c92117974a1", "\u767b\u8bb0\u76d8\u6e90");
        LogActionMap.put("e37b3234-8ad5-4f8c-90f7-8b18faab78d5", "\u65b0\u7684\u623f\u6e90\u6301\u76d8\u8005");
        LogActionMap.put("24185dfe-8084-4bf9-a90d-b75b2a369923", "\u4e0d\u518d\u662f\u623f\u6e90\u6301\u76d8\u8005");
        LogActionMap.put("ba507b51-90f8-4c98-be0e-ddaeade766f3", "\u4eba\u5de5\u8f6c\u76d8");
        LogActionMap.put("c23c2ef0-93b9-4d00-9bcf-10edc986d939", "\u65b0\u589e\u4e00\u4f4d\u623f\u6e90\u5171\u4eab\u8005");
        LogActionMap.put("6933fe27-a422-4de8-8108-de034a0777f4", "\u4e0d\u518d\u662f\u623f\u6e90\u5171\u4eab\u8005");
        LogActionMap.put("13b7890b-432e-44d6-a970-f1c408b55ef4", "\u4fee\u6539\u623f\u6e90");
        LogActionMap.put("50c902e8-b995-4385-a35f-9d9ffdbb3802", "\u4fee\u6539\u623f\u4ea7");
        LogActionMap.put("ff290f2a-6aad-4651-b546-c3f206368366", "\u767b\u8bb0\u6c42\u8d2d\u623f\u6e90");
        LogActionMap.put("40298ef0-6095-4992-8bb9-ca9388c07def", "\u4fee\u6539\u5ba2\u6e90");
        LogActionMap.put("65e46b03-af0f-428b-84ac-955c5c7d3185", "\u4eba\u5de5\u8f6c\u5ba2");
        LogActionMap.put("1945d8e3-8db0-40ec-8005-0ef0b0dcb3ec", "\u6d4f\u89c8\u5355\u4e2a\u623f\u6e90");
        LogActionMap.put("eef5b09a-baee-4d5f-b4ce-39351c781b7f", "\u67e5\u770b\u4e1a\u4e3b\u7535\u8bdd");
        LogActionMap.put("cd4da2d8-3683-4777-88d0-5dba9a45a24b", "\u72b6\u6001\u53d8\u66f4");
        LogActionMap.put("5e7d079f-0e0b-4aef-80e0-8d1ed2bd1de4", "\u589e\u52a0\u5ba2\u6237\u8ddf\u8fdb");
        LogActionMap.put("d6b00f78-7654-403f-a884-20f8b19558c0", "\u4fee\u6539\u5ba2\u6237\u8ddf\u8fdb");
        LogActionMap.put("0bb51126-62af-41c7-bf05-b83ae42b973d", "\u65b0\u589e\u76f8\u7247");
        LogActionMap.put("f0d72eca-8a53-4437-9cb1-94a150367841", "\u5220\u9664\u76f8\u7247");
        LogActionMap.put("3bbdf670-c6f4-4138-bd6e-e9fdc6c47963", "\u6d4f\u89c8\u5355\u4e2a\u5ba2\u6e90");
        LogActionMap.put("7de5528c-2c47-454e-a555-4dfc4bae418f", "\u56de\u590d\u5ba2\u6237\u8ddf\u8fdb");
        LogActionMap.put("b73195f4-7e29-46d1-83a8-40c102d29826", "\u65b0\u540c\u4e8b\u5165\u804c");
        LogActionMap.put("360e53fc-bb9b-4c19-a379-4c4fe6c3c21b", "\u4e3a\u540c\u4e8b\u5206\u914d\u4e86\u7cfb\u7edf\u89d2\u8272");
        LogActionMap.put("dc6f9a12-dfed-475a-9b19-0c4984193214", "\u4fee\u6539\u4e86\u540c\u4e8b\u7684\u8d44\u6599");
        LogActionMap.put("eec89a98-4958-4d20-a90f-b65b0348fb17", "\u529e\u7406\u79bb\u804c\u624b\u7eed");
        LogActionMap.put("bb3fdb4a-be8d-4af6-a155-45cd89bea51b", "\u529e\u7406\u590d\u804c\u624b\u7eed");
        LogActionMap.put("389bfa62-e76d-4190-ab74-75773916901b", "\u4fee\u6539\u4e86\u540c\u4e8b\u6240\u5c5e\u90e8\u95e8");
        LogActionMap.put("67e5212e-6def-41f8-95dc-f36a428416d9", "\u521b\u5efa\u4e86\u65b0\u7684\u90e8\u95e8");
        LogActionMap.put("739d73d6-962f-46b5-b68b-6b207f765367", "\u4fee\u6539\u4e86\u90e8\u95e8\u8d44\u6599");
        LogActionMap.put("6d0c9972-b450-4059-903b-8b4b87126c05", "\u5220\u9664\u4e86\u90e8\u95e8");
        LogActionMap.put("76484686-a768-40b2-90e2-2e0864a31aa8", "\u90e8\u95e8\u4e2d\u6dfb\u52a0\u4e86\u65b0\u540c\u4e8b");
        LogActionMap.put("6c85e15e-ca89-4f38-8e43-7fb88aca7e14", "\u90e8\u95e8\u4e2d\u79fb\u9664\u4e86\u90e8\u95e8\u540c\u4e8b");
        LogActionMap.put("ae2204f8-42ff-40bc-b1e2-258fc5ea12ae", "\u767b\u8bb0\u4e86\u65b0\u5ba2\u6237");
        LogActionMap.put("6b92856c-171f-44c4-9458-0e6c3b2f8162", "\u4fee\u6539\u4e86\u5ba2\u6237\u8d44\u6599");
        LogActionMap.put("91e4dc6a-f39c-460f-ad4a-979e14037907", "\u67e5\u770b\u4e86\u5ba2\u6237\u7535\u8bdd\u53f7\u7801");
        LogActionMap.put("4bd3bc5b-6c69-43ac-9f54-a378abae2e86", "\u53d1\u5e03\u5e7f\u64ad");
        LogActionMap.put("dd7f9924-370e-4a58-b327-fcaa1add44a6", "\u56de\u590d\u5e7f\u64ad");
        LogActionMap.put("51805254-b59d-41d7-8316-7072e50aa427", "\u53d1\u5e03\u9700\u6c42\u5e7f\u64ad");
        LogActionMap.put("199cde65-dcf3-4635-ac05-21ad7afbaea3", "\u65b0\u589e\u89d2\u8272");
        LogActionMap.put("90682108-01c1-4aff-a55d-8d726861a3c3", "\u5220\u9664\u89d2\u8272");
        LogActionMap.put("9e7f32bc-f503-4036-a868-d5ea9d65d447", "\u7f16\u8f91\u89d2\u8272");
        LogActionMap.put("6a0c6cb3-1f7e-4b29-9602-56fb0f57119e", "\u7f16\u8f91\u4efb\u52a1\u6743\u9650");
        LogActionMap.put("40a859f3-5910-47fd-9ccf-e0ca548b3596", "\u67e5\u770b\u89d2\u8272\u5217\u8868");
    }

    /**
     * Returns the text stored for the exact key, or null when the key is absent. A null argument,
     * or a GUID written in uppercase or without hyphens, also gives null. For example,
     * c76609b0-7d05-4a8a-b7fc-bcaa26b7556d returns the first text put in the static block, while
     * C76609B0-7D05-4A8A-B7FC-BCAA26B7556D returns null, so callers must handle null.
     */
    public static String getLogActionDesc(String guid) {
        return LogActionMap.get(guid);
    }
}
