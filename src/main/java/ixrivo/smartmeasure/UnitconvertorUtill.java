package ixrivo.smartmeasure;

/**
 * Factors for the measuring units: "CMs", "Meters", "Feet" and "Inches". Any other or null unit
 * counts as "CMs".
 */
public class UnitconvertorUtill {

    // Multiplies a length in centimetres into the unit.
    public static double getmultiplierFactorwheninputisCMS(String unit) {
        if ("Meters".equals(unit)) {
            return 0.01;
        } else if ("Feet".equals(unit)) {
            return 1 / 30.48;
        } else if ("Inches".equals(unit)) {
            return 1 / 2.54;
        }
        return 1;
    }

    // The smallest change, in the unit, that rewrites a distance readout.
    public static double getmultiplierStablizerFactor(String unit) {
        if ("Meters".equals(unit)) {
            return 0.01;
        } else if ("Feet".equals(unit)) {
            return 0.05;
        } else if ("Inches".equals(unit)) {
            return 0.5;
        }
        return 1;
    }
}
