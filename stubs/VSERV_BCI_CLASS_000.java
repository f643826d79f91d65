/*
 * Stand-in for the ad SDK class, which no registry serves. It shows no ad: at start it hands the
 * MIDlet back to its own start, and at the end it ends the MIDlet.
 */
import java.util.Hashtable;

public class VSERV_BCI_CLASS_000 {

    private final MyMidlet midlet;

    public VSERV_BCI_CLASS_000(MyMidlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
