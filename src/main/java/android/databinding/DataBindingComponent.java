package android.databinding;

/**
 * The component that the data-binding processor writes for the app. No binding here uses an
 * instance adapter, so it has no members.
 */
public interface DataBindingComponent {
}
