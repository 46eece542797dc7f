package ads.nativeview;

/**
 * Слушатель события запроса рекламы.
 */
public interface AdRequestListener {

    /**
     * @param request Запрос рекламы
     */
    void onAdRequested(final AdRequest request);
}
