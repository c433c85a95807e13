/*
 * Builds a new DocumentRules from the DriverManager that its own provider supplies, fetching that
 * manager afresh on each get. newInstance builds one from a manager already at hand.
 */
package me.com.mitario.utils;

import me.com.mitario.domain.manager.DriverManager;
import javax.inject.Provider;

public final class DomainManagerFactory implements Provider {
  private final Provider<DriverManager> managerProvider;

  public DomainManagerFactory(Provider<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public DocumentRules get() {
    return newInstance(managerProvider.get());
  }

  public static DomainManagerFactory create(Provider<DriverManager> managerProvider) {
    return new DomainManagerFactory(managerProvider);
  }

  public static DocumentRules newInstance(DriverManager manager) {
    return new DocumentRules(manager);
  }
}
