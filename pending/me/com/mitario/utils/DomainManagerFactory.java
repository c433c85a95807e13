package me.com.mitario.utils;

import me.com.mitario.domain.manager.DriverManager;

/**
 * Produces DocumentRules from a DriverManager. Every get() creates a new instance.
 */
public final class DomainManagerFactory implements pi.a_2 {
  private final pi.a_2<DriverManager> managerProvider;

  public DomainManagerFactory(pi.a_2<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public DocumentRules get() {
    return newInstance(managerProvider.get());
  }

  public static DomainManagerFactory create(pi.a_2<DriverManager> managerProvider) {
    return new DomainManagerFactory(managerProvider);
  }

  public static DocumentRules newInstance(DriverManager manager) {
    return new DocumentRules(manager);
  }
}
