/*
 * Describes the camera permission request: the permission name, a title asking for camera access,
 * and a description that lists four situations where photos or video are taken, how they are
 * collected and their scope. Each getter returns null until its init method has been called;
 * showDialog starts true and nothing here changes it.
 */
package com.quarevan.financial.util;

public final class PermissionUtils$Permission
{
    private boolean showDialog = true;
    private String name;
    private String reqTitle;
    private String reqDesc;

    public final boolean isShowDialog()
    {
        return this.showDialog;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getReqTitle()
    {
        return this.reqTitle;
    }

    public final String getReqDesc()
    {
        return this.reqDesc;
    }

    public final void initCameraName()
    {
        String permission = "android.permission.CAMERA";
        this.name = permission;
    }

    public final void initReqTitle()
    {
        String title = "示例应用申请访问相机/摄像头权限";
        this.reqTitle = title;
    }

    public final void initReqDesc()
    {
        String desc = "申请目的：在以下场景拍照或录制视频：\n（1）联系客服反馈问题时选择拍照并上传照片；（2）更换头像时选择拍照 ；（3）使用第三方基金服务开户或更换银行卡过程中选择拍照并上传照片；（4）在第三方基金页面购买私募产品时进行录像，用于交易记录存证。\n\n收集方式：用户主动打开相机拍摄\n\n收集范围：用户主动拍摄并提交的照片或视频";
        this.reqDesc = desc;
    }
}
