/*
 * Computes a CAM16-style set of viewing parameters once, at class load, and exposes them as the
 * immutable DEFAULT instance. The inputs are the D65 white point, the RGB-to-XYZ matrix and the
 * Lab epsilon from AppUtils. The static block derives each value in turn, because later steps
 * reuse earlier ones. The constructor only stores what it is given.
 */
package unnamed;

public final class CamViewingConditions {

    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float nbb;
    public final float ncb;
    public final float surround;
    public final float nc;
    /**
     * DEFAULT puts the per-channel discounting factors here; the array reference is stored as
     * given, not copied.
     */
    public final float[] degreeOfAdaptation;
    public final float luminanceFactor;
    public final float fourthRootFl;
    public final float backgroundFactor;

    public static final CamViewingConditions DEFAULT;

    static {
        float[] whitePoint = AppUtils.whitePointD65;
        float adaptingLuminance = (float) ((AppUtils.getLabEpsilon() * 63.66197723675813) / 100.0);

        float[][] matrix = AppUtils.rgbToXyzMatrix;
        float r;
        // Multiplies the white point by the matrix row by row; the divisions by these values
        // further down assume none of them is zero.
        float[] rgbWhitePoint = {
                matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2],
                matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2],
                matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2]
        };

        float LIGHT_ACHROMATIC_ADAPT_BASE = (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F);
        // Because the exponential base is always positive, r cannot exceed 1. The clamp keeps r
        // within 0..1, where 0 leaves channels unscaled and 1 applies the full white correction.
        r = (1.0F - LIGHT_ACHROMATIC_ADAPT_BASE * 0.2777778F) * 1.0F;
        if ((double) r > 1.0) {
            r = 1.0F;
        } else if ((double) r < 0.0) {
            r = 0.0F;
        }

        // Blends between 1 when r is 0 and 100 divided by the white channel when r is 1. For
        // example, r = 0.9 and a channel of 95 give 0.9 * 1.0526 + 0.1, about 1.047.
        float[] discountingFactor = {
                (r * (100.0F / rgbWhitePoint[0]) + 1.0F - r),
                (r * (100.0F / rgbWhitePoint[1]) + 1.0F - r),
                (r * (100.0F / rgbWhitePoint[2]) + 1.0F - r)
        };

        // With k = 1/(5L + 1), L = 0 gives k4 = 1 and a factor of 0; a large L drives k4 toward 0,
        // so the cube-root term dominates.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float luminanceFactor = k4 * adaptingLuminance + 0.1F * (1.0F - k4) * (1.0F - k4) * (float) Math.cbrt(5.0 * adaptingLuminance);

        float labEpsilon = AppUtils.getLabEpsilon() / whitePoint[1];
        float backgroundFactor = (float) Math.sqrt(labEpsilon) + 1.48F;

        float nbb = 0.725F / (float) Math.pow(labEpsilon, 0.2);

        final float[] adaptedColor = {
                (float) Math.pow(discountingFactor[0] * luminanceFactor * rgbWhitePoint[0] / 100.0, 0.42),
                (float) Math.pow(discountingFactor[1] * luminanceFactor * rgbWhitePoint[1] / 100.0, 0.42),
                (float) Math.pow(discountingFactor[2] * luminanceFactor * rgbWhitePoint[2] / 100.0, 0.42)
        };

        float[] compressedColor = {
                (400.0F * adaptedColor[0]) / (adaptedColor[0] + 27.13F),
                (400.0F * adaptedColor[1]) / (adaptedColor[1] + 27.13F),
                (400.0F * adaptedColor[2]) / (adaptedColor[2] + 27.13F)
        };

        // Weights the compressed channels 2, 1 and 0.05 and scales the sum by nbb, which is also
        // passed as ncb below.
        float achromaticResponse = (compressedColor[0] * 2.0F + compressedColor[1] + 0.05F * compressedColor[2]) * nbb;

        // The adaptingLuminance field receives labEpsilon, the Lab epsilon divided by the white Y.
        // The local adapting luminance only feeds the intermediate steps, and surround and nc are
        // fixed at 0.69 and 1.
        DEFAULT = new CamViewingConditions(
                labEpsilon,
                achromaticResponse,
                nbb,
                nbb,
                0.69F,
                1.0F,
                discountingFactor,
                luminanceFactor,
                (float) Math.pow(luminanceFactor, 0.25),
                backgroundFactor
        );
    }

    public CamViewingConditions(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float surround,
                                float nc, float[] degreeOfAdaptation, float luminanceFactor, float fourthRootFl,
                                float backgroundFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surround = surround;
        this.nc = nc;
        this.degreeOfAdaptation = degreeOfAdaptation;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootFl = fourthRootFl;
        this.backgroundFactor = backgroundFactor;
    }
}
