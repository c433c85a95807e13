package app.codec;

/**
 * Class with no fields or methods beyond its default constructor.
 */
public class EmptyHolder {
}
