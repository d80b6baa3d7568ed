package ZendeLia;

/**
 * Holds a target and passes it, together with the label, to {@link #bind}
 * each time the target is requested.
 */
class LazyBinder {

  private BindingTarget target;
  private String label;

  public LazyBinder(String label) {
    this.label = label;
  }

  /**
   * Empty in this class, so getTarget only returns the target unless a subclass overrides bind.
   */
  public void bind(BindingTarget template, String name) {}

  public void setTarget(BindingTarget target) {
    this.target = target;
  }

  public BindingTarget getTarget() {
    // bind runs on every call, with null if no target has been set.
    bind(target, label);

    return target;
  }
}
