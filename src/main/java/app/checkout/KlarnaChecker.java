package app.checkout;

public class KlarnaChecker {

    /**
     * Проверяет, является ли переданный метод оплаты одним из методов Klarna.
     *
     * @param brand код метода оплаты, например VISA.
     * @return true, если это один из методов оплаты Klarna.
     */
    public static boolean isKlarnaPayment (String brand) {
        // Exact, case-sensitive match on three brand names. A null brand throws
        // NullPointerException.
        return (brand.equals("KLARNA_PAYMENTS_PAYLATER")) ||
                (brand.equals("KLARNA_PAYMENTS_PAYNOW")) ||
                (brand.equals("KLARNA_PAYMENTS_SLICEIT"));

    }
}
