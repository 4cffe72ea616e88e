package G4;

/** Syntax of a vCard's text form: OLD for vCard 2.1, NEW for 3.0 and 4.0. */
public enum a_2 {
    OLD,
    NEW
}
