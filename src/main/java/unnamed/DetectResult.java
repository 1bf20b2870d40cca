package unnamed;

/** The outcome of one card detection: a status code, the card areas and the cropped card. */
public final class DetectResult {
    public int status;
    public Detail cardInfo;
    public byte[] croppedImage;

    public DetectResult(int status, byte unused) {
        this.status = status;
    }
}
