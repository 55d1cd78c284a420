package b4a.example;

/** Stand-in for B4A's DateUtils module: the app calls none of its members. */
public class dateutils {
}
