/*
 * Holds a fixed table of named int constants whose names run in alphabetical order and whose
 * values rise in the same order, each value distinct. Nothing here runs or changes at run time.
 */
package androidx.databinding.library;

/**
 * Final and holding only static fields, so callers read values by name, as in ResourceIds.top, and
 * never need an instance.
 */
public final class ResourceIds {

    /**
     * Each field is a static final int with a literal initializer, so javac copies the value into
     * every class that reads it, and a changed value reaches callers only once they are
     * recompiled.
     */
    public static final int action_container = 2131296307;

    public static final int action_divider = 2131296309;

    public static final int action_image = 2131296310;

    public static final int action_text = 2131296316;

    public static final int actions = 2131296317;

    public static final int async = 2131296339;

    public static final int blocking = 2131296345;

    public static final int bottom = 2131296346;

    public static final int chronometer = 2131296407;

    public static final int dataBinding = 2131296441;

    public static final int end = 2131296458;

    public static final int forever = 2131296485;

    public static final int icon = 2131296503;

    public static final int icon_group = 2131296505;

    public static final int info = 2131296516;

    public static final int italic = 2131296527;

    public static final int left = 2131296559;

    public static final int line1 = 2131296560;

    /**
     * line3 takes the value right after line1, and no line2 constant is declared.
     */
    public static final int line3 = 2131296561;

    public static final int none = 2131296616;

    public static final int normal = 2131296617;

    public static final int notification_background = 2131296618;

    public static final int notification_main_column = 2131296619;

    public static final int notification_main_column_container = 2131296620;

    public static final int right = 2131296651;

    public static final int right_icon = 2131296652;

    public static final int right_side = 2131296653;

    public static final int start = 2131296716;

    public static final int tag_transition_group = 2131296730;

    public static final int tag_unhandled_key_event_manager = 2131296731;

    public static final int tag_unhandled_key_listeners = 2131296732;

    public static final int text = 2131296738;

    public static final int text2 = 2131296739;

    public static final int time = 2131296770;

    public static final int title = 2131296773;

    public static final int top = 2131296777;
}
