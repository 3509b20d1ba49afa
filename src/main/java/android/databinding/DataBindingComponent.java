package android.databinding;

/**
 * The per-app component the data binding compiler generates. Every binding adapter of this app is
 * static, so it asks for no instance getters.
 */
public interface DataBindingComponent {
}
