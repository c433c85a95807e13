/*
 * An empty final class that declares no fields, methods or constructors.
 */
package me.com.mitario.ui.promotions;

public final class PromotionModule {
}
