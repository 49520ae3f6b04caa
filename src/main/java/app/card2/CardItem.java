/*
 * Models one stored card or group. Jackson maps it to json under short keys and skips unknown keys
 * when reading, Parcelable carries it between components, and compareTo orders items by position
 * and then sortName. Equality and hash code depend on id alone, so list lookups find a stored item
 * by its id even when other fields differ.
 */
package app.card2;

import android.os.Parcel;
import android.os.Parcelable;

import app.barcode.BarcodeFormats;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.zxing.BarcodeFormat;

/**
 * Card entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardItem implements Comparable, Parcelable {

    /* Sort order. */
    @JsonProperty("e")
    public int position = -1;
    /** Unique identifier. */
    @JsonProperty("a")
    public long id;
    @JsonProperty("b")
    public String name;
    /* alphabet for sort */
    @JsonProperty("c")
    public String sortName;
    @JsonProperty("d")
    public String imagePath;
    @JsonProperty("g")
    public String iconPath;
    @JsonProperty("h")
    public String cardPath;
    @JsonProperty("h2")
    public String backPath;
    /**
     * Index into BarcodeFormats.supportedFormats, so 0 means CODE_128.
     */
    @JsonProperty("f")
    public int barcodeFormat = 0;
    /** True for group, false for card. */
    @JsonProperty("i")
    public boolean isGroup = false;
    /**
     * Ids of the group's cards; starts empty so a group read without this key still has a length
     * to compare.
     */
    @JsonProperty("j")
    public long[] childIds = new long[0];
    @JsonProperty("memo")
    public String memo;
    @JsonProperty("k")
    public boolean hidden = false;
    @JsonProperty("l")
    public int level = 0;
    /**
     * Left out of json and not written to the parcel either, so it is null after either round
     * trip.
     */
    @JsonIgnore
    public MembershipBrand parentGroup;

    @Override
    public int compareTo(Object another) {
        CardItem that = (CardItem) another;
        if (this.position != that.position) {
            // Lower position sorts first, e.g. positions 2 and 5 give -3; equal positions fall
            // back to sortName in case-sensitive order.
            return this.position - that.position;
        }
        /* ASC order by name. */
        return this.sortName.compareTo(that.sortName);
    }

    @JsonIgnore
    public boolean isQrCode() {
        // Throws for a barcodeFormat outside 0 to 9.
        BarcodeFormat aFormat = BarcodeFormats.formatAt(barcodeFormat);
        return aFormat == BarcodeFormat.QR_CODE;
    }

    // override

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (CardItem.class != obj.getClass()) {
            return false;
        }
        CardItem other = (CardItem) obj;
        // Only id is compared, so saveCard and deleteCard match a stored item by id.
        if (id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long tmp = id;
        // Folds the 64-bit id into an int by xoring its high half into its low half, consistent
        // with equals.
        result = prime * result
                + (int) (tmp ^ (tmp >>> 32));
        return result;
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Make a data sent to other object.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must match the Parcel constructor field for field; isGroup and hidden go out
        // as single bytes.
        out.writeInt(position);
        out.writeLong(id);
        out.writeString(name);
        out.writeString(sortName);

        out.writeString(imagePath);
        out.writeString(iconPath);
        out.writeInt(barcodeFormat);
        out.writeString(cardPath);
        out.writeString(backPath);

        out.writeByte((byte) (isGroup ? 1 : 0));
        out.writeLongArray(childIds);
        out.writeString(memo);
        out.writeByte((byte) (hidden ? 1 : 0));
        out.writeInt(level);
    }

    public static final Creator<CardItem> CREATOR = new Creator() {

        @Override
        public CardItem createFromParcel(Parcel source) {
            return new CardItem(source);
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };

    public CardItem() {
    }

    /**
     * Created object from received data.
     */
    public CardItem(Parcel source) {
        position = source.readInt();
        id = source.readLong();
        name = source.readString();
        sortName = source.readString();

        imagePath = source.readString();
        iconPath = source.readString();
        barcodeFormat = source.readInt();
        cardPath = source.readString();
        backPath = source.readString();

        // Any nonzero byte reads as true.
        isGroup = source.readByte() != 0;
        childIds = source.createLongArray();
        memo = source.readString();
        hidden = source.readByte() != 0;
        level = source.readInt();
    }
}
