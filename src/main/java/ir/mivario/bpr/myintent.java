package ir.mivario.bpr;

/** Only a field type in the app's classes. */
public class myintent {
}
