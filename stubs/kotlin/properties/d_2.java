// Stand-in for an obfuscated (shrunk) name of kotlin-stdlib's ReadWriteProperty that kotlin-stdlib does not publish:
// a read-write property delegate (ViewUtils' observable and vetoable properties).
package kotlin.properties;

public interface d_2 extends ReadWriteProperty<Object, Object> {
}
