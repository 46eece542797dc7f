// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the wrapper that hands an object to the remote side (B1); here the object goes as it is.
package t3;

public final class b_2 {

    public static Object B1(Object object) {
        return object;
    }
}
