package unnamed;

/** Told when a tip or notice is dismissed (MainBottomBubbleTipView's callback). */
public interface ActivityCallback {
    void onDismiss();
}
