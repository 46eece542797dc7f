package ads.nativeview;

/**
 * An ad request, as AdRequestListener receives it.
 */
public interface AdRequest {
}
