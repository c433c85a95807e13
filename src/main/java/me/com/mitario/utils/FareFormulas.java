/*
 * Compiles and checks fare formulas with the exp4j library. A formula may use the five named
 * variables and the max, min and mround functions registered here. Callers build an Expression,
 * set each variable it uses, then evaluate it. isValidExpression runs that same path with dummy
 * inputs, so formulas that fail to parse or evaluate are rejected.
 */
package me.com.mitario.utils;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;

public class FareFormulas {

    public static final String BOARDING_FEE = "boardingFee";

    public static final String DISTANCE_IN_KM = "distanceInKm";

    public static final String DURATION_IN_MINUTE = "durationInMinute";

    public static final String WAITING_TIME_IN_MINUTE = "waitingTimeInMinute";

    public static final String VALUE = "value";

    private FareFormulas() {
    }

    public static Expression createExpression(String expressionString) {
        // Variables are declared here but not given values; each one a formula uses must be set
        // before evaluate is called.
        return new ExpressionBuilder(expressionString)
                .functions(maxFunction(), minFunction(), mroundFunction())
                .variables(BOARDING_FEE, DISTANCE_IN_KM, DURATION_IN_MINUTE, WAITING_TIME_IN_MINUTE, VALUE)
                .build();
    }

    /**
     * Checks a formula by evaluating it once with the five inputs set to 1.0. Any exception prints
     * its trace and gives false.
     */
    public static boolean isValidExpression(String expressionString) {
        try {
            createExpression(expressionString)
                    .setVariable(BOARDING_FEE, 1.0)
                    .setVariable(DISTANCE_IN_KM, 1.0)
                    .setVariable(DURATION_IN_MINUTE, 1.0)
                    .setVariable(WAITING_TIME_IN_MINUTE, 1.0)
                    .setVariable(VALUE, 1.0)
                    .evaluate();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Function maxFunction() {
        // Declared with two arguments, so the loop compares only args[0] and args[1]; max(3, 7)
        // gives 7.
        return new Function("max", 2) {
            @Override
            public double apply(double... args) {
                double returnValue = args[0];
                for (int i = 1; i < args.length; i++) {
                    if (args[i] > returnValue) {
                        returnValue = args[i];
                    }
                }
                return returnValue;
            }
        };
    }

    private static Function minFunction() {
        // Uses the same two-argument scan, keeping the smaller value; min(3, 7) gives 3.
        return new Function("min", 2) {
            @Override
            public double apply(double... args) {
                double returnValue = args[0];
                for (int i = 1; i < args.length; i++) {
                    if (args[i] < returnValue) {
                        returnValue = args[i];
                    }
                }
                return returnValue;
            }
        };
    }

    private static Function mroundFunction() {
        return new Function("mround", 2) {
            @Override
            public double apply(double... args) {
                double value = args[0];
                double factor = args[1];

                // A zero or negative step leaves the value unrounded, which also avoids dividing
                // by zero below.
                if (factor <= 0) {
                    return value;
                }

                double inversedFactor = 1 / factor;

                // Rounds to the nearest multiple of factor. For value 7.3 and factor 0.5: 7.3 × 2
                // = 14.6, rounded to 15, then 15 / 2 = 7.5. For value 12 and factor 5: 12 × 0.2 =
                // 2.4, rounded to 2, then 2 / 0.2 = 10.
                return Math.round(value * inversedFactor) / inversedFactor;
            }
        };
    }
}
