package ads.nativeview;

import com.google.android.gms.internal.ads.uz;

/**
 * Слушатель загрузки объекта ад
 */
public interface AdLoadListener {

    /**
     * Вызывается после загрузки рекламного объекта.
     * @param ad Рекламный объект
     */
    void onLoaded(final uz ad);
}
