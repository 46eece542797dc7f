// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the video options that c_2 keeps.
package i2;

public interface y_2 {
}
