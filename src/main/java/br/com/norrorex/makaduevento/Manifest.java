package br.com.norrorex.makaduevento;

/**
 * Holds the app's custom permission names as string constants; each value is prefixed with the
 * application ID.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission used to receive push notifications
     */
    public static final String C2D_MESSAGE = "br.com.norrorex.makaduevento.deic2018.permission.C2D_MESSAGE";
  }
}
