/*
 * Static helpers, mostly string building, plus small integer and float arithmetic, filling a set,
 * and two Binder-related utilities. Helpers that take a StringBuilder append to the caller's
 * builder and return its whole content, including text that was already there. So the caller's
 * builder is changed by the call.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import d.c.b.b.e.a.uk;

import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper
{
    /**
     * Subtracts src, scales, then offsets: scaleAndOffset(5, 2, 3, 1) is (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float x, float src, float scale, float offset) {
        return (x - src) * scale + offset;
    }

    /**
     * int addition wraps silently on overflow.
     */
    public static int sumFour(final int a1, final int a2, final int a3, final int a4) {
        return a1 +a2+ a3+ a4;
    }

    public static String concatInt(String first, int second){
        return first + second;
    }

    public static String concatLong(String first, long second){
        return first + second;
    }

    /**
     * The fragment is appended through its toString; a null fragment or string argument appears as
     * the text "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix){
        StringBuilder sb  = new StringBuilder();
        return sb.append(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        StringBuilder sb  = new StringBuilder();
        return sb.append(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        StringBuilder sb  = new StringBuilder();
        return sb.append(first).append(second).append(third).toString();
    }

    /**
     * Returns the builder's full content: a builder holding "id=" with 7 and ";" gives "id=7;".
     */
    public static String appendIntAndString(StringBuilder sb, int first, String second){
        return sb.append(first).append(second).toString();
    }

    public static String appendTwo(StringBuilder sb, String first, String second){
        return sb.append(first).append(second).toString();
    }

    public static String appendThree(StringBuilder sb, String first, String second, String third){
        return sb.append(first).append(second).append(third).toString();
    }

    public static String appendFour(StringBuilder sb, String first, String second, String third, String four){
        return sb.append(first).append(second).append(third).append(four).toString();
    }

    public static String appendPositionDescription(XmlPullParser src, StringBuilder sb, String suffix) {
        return sb.append(src.getPositionDescription()).append(suffix).toString();
    }

    /**
     * Multiplies before dividing, with integer division truncating: scaleIntAndOffset(7, 3, 2, 1)
     * is 21 / 2 + 1 = 11; rate 0 throws ArithmeticException and a large product can overflow.
     */
    public static int scaleIntAndOffset(int src, int scale,int rate, int offset)
    {
        return src*scale/rate + offset;
    }

    /**
     * capacity is only the initial buffer size; a negative value throws
     * NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String initWith){
        return new StringBuilder(capacity).append(initWith);
    }

    public static StringBuilder newBuilderWith(String first){
        return new StringBuilder().append(first);
    }

    /**
     * Returns nothing; the caller reads the result from sb.
     */
    public static void appendFourTo(StringBuilder sb, String first, String second, String third, String four){
        sb.append(first).append(second).append(third).append(four);
    }

    /**
     * Equal strings collapse, so the set grows by zero to four entries.
     */
    public static void addAllToSet(HashSet set, String a,String b,String c,String d)
    {
        set.add(a); set.add(b); set.add(c); set.add(d);
    }

    /**
     * msg and t go only to uk.j4; the returned exception carries neither, and it is returned, not
     * thrown.
     */
    public static RemoteException remoteFailure(String msg, Throwable t)
    {
        uk.j4(msg,t);
        return new RemoteException();
    }

    public static IObjectWrapper readBinderInterface(Parcel parcel)
    {
        // The parcel is recycled after the binder is read, so the caller must not touch it again.
        IObjectWrapper interfaceOut =  IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return interfaceOut;
    }

    /**
     * buildString(16, "item", 3) gives "item3"; cap only sizes the buffer.
     */
    public static String buildString(final int cap, final String str1, final int id){
        return new StringBuilder(cap).append(str1).append(id).toString();
    }

    /**
     * With "a", 1, "-", 2 the result is "a1-2".
     */
    public static String buildStringFive(final int cap, final String str1, final int id1, final String str2, final int id2){
        return new StringBuilder(cap)
                .append(str1)
                .append(id1)
                .append(str2)
                .append(id2).toString();
    }

    public static String appendRecyclerInfo(final RecyclerView recyclerView, final StringBuilder str)
    {
        // The text starts with a space and uses each object's toString, so a missing adapter or
        // layout manager shows as "null".
        str.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return str.toString();
    }

    public static String appendClassName(final Class<?> target, final StringBuilder strBuilder, String second)
    {
        // getName gives the binary name, so a nested class appears as Outer$Inner.
        strBuilder.append(target.getName());
        strBuilder.append(second);
        return strBuilder.toString();
    }

    public static String buildStringWithInt(String withWhat, final int withId)
    {
        // Unlike the append helpers, a null withWhat throws NullPointerException here instead of
        // becoming "null".
        return new StringBuilder(withWhat).append(withId).toString();
    }

}
