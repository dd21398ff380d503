package unnamed;

/**
 * Scratch values reused between measurements.
 */
public class ScratchState {
}
