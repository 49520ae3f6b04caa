/*
 * Holds one barcode's text, format and image path and passes them between Android components as a
 * Parcelable.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.zxing.BarcodeFormat;

/**
 * Carries the text, format and image path of one barcode.
 */
public class BarcodeValue implements Parcelable {
    /* Content string. */
    public String text;
    /* Encoding. */
    public BarcodeFormat format;
    public String imagePath;


    // parcel

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeValue(format);
        out.writeString(imagePath);
    }

    public static final Parcelable.Creator<BarcodeValue> CREATOR = new Parcelable.Creator() {
        @Override
        public BarcodeValue createFromParcel(Parcel in) {
            return new BarcodeValue(in);
        }

        @Override
        public BarcodeValue[] newArray(int size) {
            return new BarcodeValue[size];
        }
    };

    public BarcodeValue() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other mixes up the values. The format goes out with writeValue and comes back with a cast.
     */
    public BarcodeValue(Parcel from) {
        text = from.readString();
        format = (BarcodeFormat) from.readValue(BarcodeFormat.class.getClassLoader());
        imagePath = from.readString();
    }
}
