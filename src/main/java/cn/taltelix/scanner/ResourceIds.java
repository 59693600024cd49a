package cn.taltelix.scanner;

/**
 * View ids of the edit menu's watermark bar, looked up by the menu listeners.
 */
public final class ResourceIds {
    public static final int layout_watermark = R.id.layout_watermark;
    public static final int watermark_default = R.id.watermark_default;
    public static final int watermark_custom = R.id.watermark_custom;
}
