/*
 * A singleton that holds fixed physical sizes of documents in millimetres, as width then height,
 * and four fixed photo pixel sizes. cardSizeInPixels turns a millimetre pair into screen pixels
 * using the context's display metrics. Each getter returns the shared static array itself, so a
 * caller writing into one changes it for every other caller.
 */
package cn.taltelix.scanner.ui.camera.size;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.taltelix.scanner.util.DimensionUtil;

public final class CardSizes {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    public static final CardSizes instance = new CardSizes();

    private CardSizes() {
    }

    private static final Float[] a4Sheet;
    private static final Float[] idCard;
    private static final Float[] householdRegister;
    private static final Float[] householdRegisterPages;
    private static final Float[] passport;
    private static final Float[] drivingLicence;
    private static final Float[] vehicleLicence;
    private static final Float[] bankCard;
    private static final Float[] propertyDeed;
    private static final Float[] businessLicence;
    /**
     * Each photo size is a two-element pair with the smaller value first. The arrays are allocated
     * here and filled in the static block.
     */
    private static final Integer[] photoSizeXL = new Integer[2];
    private static final Integer[] photoSizeL = new Integer[2];
    private static final Integer[] photoSizeM = new Integer[2];
    private static final Integer[] photoSizeS = new Integer[2];

    static {
        a4Sheet = new Float[]{210.0F, 297.0F};
        // Millimetre pairs are width then height; this pair and bankCard hold the same values
        // but are separate arrays.
        idCard = new Float[]{85.6F, 54.0F};
        householdRegister = new Float[]{210.0F, 143.0F};
        householdRegisterPages = new Float[]{143.0F, 105.0F};
        passport = new Float[]{125.0F, 96.0F};
        drivingLicence = new Float[]{190.0F, 66.0F};
        vehicleLicence = new Float[]{176.0F, 60.0F};
        bankCard = new Float[]{85.6F, 54.0F};
        // The property deed and business licence are larger than the A4 pair above.
        propertyDeed = new Float[]{460.0F, 330.0F};
        businessLicence = new Float[]{420.0F, 297.0F};
        // One local alias is pointed at each photo array in turn to fill both slots.
        Integer[] size = photoSizeXL;
        size[0] = 3024;
        size[1] = 4332;
        size = photoSizeL;
        size[0] = 2488;
        size[1] = 3264;
        size = photoSizeM;
        size[0] = 2156;
        size[1] = 2880;
        size = photoSizeS;
        size[0] = 1440;
        size[1] = 1920;

    }

    public final Float[] getA4Sheet() {
        return a4Sheet;
    }

    public final Float[] getHouseholdRegister() {
        return householdRegister;
    }

    public final Float[] getHouseholdRegisterPages() {
        return householdRegisterPages;
    }

    public final Float[] getBankCard() {
        return bankCard;
    }

    public final Float[] getBusinessLicence() {
        return businessLicence;
    }

    public final Float[] getVehicleLicence() {
        return vehicleLicence;
    }

    public final Float[] getDrivingLicence() {
        return drivingLicence;
    }

    public final Float[] getPropertyDeed() {
        return propertyDeed;
    }

    public final Float[] getIdCard() {
        return idCard;
    }

    public final Float[] getPassport() {
        return passport;
    }


    // mm to px
    public final Float[] cardSizeInPixels(Context context, Float[] cardSizeMM) {
        // 85.6 mm at 160 xdpi gives about 539 px.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Width and height are converted separately with the same metrics. The input needs at
        // least two non-null elements; otherwise indexing or unboxing throws.
        return new Float[]{DimensionUtil.INSTANCE.applyDimension(TypedValue.COMPLEX_UNIT_MM, cardSizeMM[0], metrics), DimensionUtil.INSTANCE.applyDimension(TypedValue.COMPLEX_UNIT_MM, cardSizeMM[1], metrics)};
    }

    // 照片的尺寸
    public final Integer[] getPhotoSizeL() {
        return photoSizeL;
    }

    public final Integer[] getPhotoSizeM() {
        return photoSizeM;
    }

    public final Integer[] getPhotoSizeS() {
        return photoSizeS;
    }

    /**
     * The largest of the four, at 3024 by 4332.
     */
    public final Integer[] getPhotoSizeXL() {
        return photoSizeXL;
    }
}
