package com.valvirel.client;

/** Per-player airborne/landing/wall-run/launch-bank state for {@link ExoPose}. */
final class ExoState {
    // Airborne tracking (the tick this record was last updated, peak height, last ground state).
    int countedAt = Integer.MIN_VALUE;
    /**
     * The first update replaces this with the current height on either branch, so the infinity
     * never reaches a drop calculation.
     */
    double peak = Double.NEGATIVE_INFINITY;
    /**
     * Starting as grounded means the first update can never count as a touchdown.
     */
    boolean wasDown = true;
    /** Tick the current landing started, or {@code Integer.MIN_VALUE} when none. */
    int landedAt = Integer.MIN_VALUE;
    /** Depth of the current landing, 0.4..1.0 by drop height. */
    float landWeight = 1f;
    /** Tick the current dash or leap started, or {@code Integer.MIN_VALUE} when none. */
    int launchedAt = Integer.MIN_VALUE;
    /** Forward component of the launch direction. */
    float launchFwd;
    /** Side component of the launch direction — which way to bank the body. */
    float launchSide;
    /** Whether the current airborne stretch started with a suited launch. */
    boolean usedSuit;
    /** Free-flight weight: eased in while airborne and freely falling, out otherwise. */
    float falling;
    // Wall-run
    float wall;
    /**
     * The sign picks the wall side and the bank direction. It keeps its last value after the
     * wall-run ends.
     */
    int wallSide;
    /** The run's cadence clock: advanced every tick the wall-run is live, reset to 0 off the wall. */
    float wallPhase;
    // Whether the render bank pushed the pose stack and still has to pop it.
    boolean pushed;
    /**
     * The current launch bank, in degrees, eased toward launchSide × LEAP_BANK.
     */
    float sideLean;
}
