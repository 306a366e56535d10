/*
 * Dagger members injector that fills an Init use case's dependencies from nine providers. The
 * constructor, or the equivalent static create, stores one provider per field. injectMembers calls
 * get on each provider in turn and writes the result. It first sets the inherited module and
 * exceptionHandler fields directly, then the seven Init fields through the static inject methods.
 * Each inject method assigns exactly one field, so a single dependency can be set without running
 * the rest.
 */
package com.bridenix.uc;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@QualifierMetadata
public final class InitMembersInjector implements MembersInjector<Init> {
  /**
   * Supplies the UseCaseModule written to the inherited module field.
   */
  public final Provider<BaseUseCase.UseCaseModule> libraryProvider;

  /**
   * Supplies the handler written to the inherited exceptionHandler field.
   */
  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  public final Provider<Init.UiInitializer> uiProvider;

  public final Provider<Init.Initializer> initializerProvider;

  public final Provider<Init.SecurityManagerInitializable> securityManagerProvider;

  public final Provider<Init.BiometricAuthenticatorInitializable> biometricAuthenticatorProvider;

  public final Provider<Init.AuthenticatorInitializable> authenticatorProvider;

  public final Provider<Init.ResourceManagerInitializable> resourceManagerProvider;

  public final Provider<Init.DeviceManagerInitializable> deviceManagerProvider;

  public InitMembersInjector(Provider<BaseUseCase.UseCaseModule> libraryProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<Init.UiInitializer> uiProvider, Provider<Init.Initializer> initializerProvider,
      Provider<Init.SecurityManagerInitializable> securityManagerProvider,
      Provider<Init.BiometricAuthenticatorInitializable> biometricAuthenticatorProvider,
      Provider<Init.AuthenticatorInitializable> authenticatorProvider,
      Provider<Init.ResourceManagerInitializable> resourceManagerProvider,
      Provider<Init.DeviceManagerInitializable> deviceManagerProvider) {
    // The constructor only stores providers; no dependency is resolved until injectMembers runs.
    this.libraryProvider = libraryProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.uiProvider = uiProvider;
    this.initializerProvider = initializerProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.biometricAuthenticatorProvider = biometricAuthenticatorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<Init> create(
      Provider<BaseUseCase.UseCaseModule> libraryProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<Init.UiInitializer> uiProvider, Provider<Init.Initializer> initializerProvider,
      Provider<Init.SecurityManagerInitializable> securityManagerProvider,
      Provider<Init.BiometricAuthenticatorInitializable> biometricAuthenticatorProvider,
      Provider<Init.AuthenticatorInitializable> authenticatorProvider,
      Provider<Init.ResourceManagerInitializable> resourceManagerProvider,
      Provider<Init.DeviceManagerInitializable> deviceManagerProvider) {
    // Same argument order as the constructor, returned as the MembersInjector interface.
    return new InitMembersInjector(libraryProvider, uncaughtHandlerProvider, uiProvider, initializerProvider, securityManagerProvider, biometricAuthenticatorProvider, authenticatorProvider, resourceManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(Init instance) {
    // Every provider is queried once per injectMembers call, in this order, so each injected Init
    // gets whatever its providers return at that moment.
    instance.module = libraryProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    // The Init fields go through the static helpers, which perform the same single-field writes
    // callers can use on their own.
    injectUi(instance, uiProvider.get());
    injectInitializer(instance, initializerProvider.get());
    injectSecurityManager(instance, securityManagerProvider.get());
    injectBiometricAuthenticator(instance, biometricAuthenticatorProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  /**
   * The annotation names the Init field this method writes; the value is assigned without checks,
   * so a null from a provider is stored as null.
   */
  @InjectedFieldSignature("com.bridenix.uc.Init.ui")
  public static void injectUi(Init instance, Init.UiInitializer ui) {
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.bridenix.uc.Init.initializer")
  public static void injectInitializer(Init instance, Init.Initializer initializer) {
    instance.initializer = initializer;
  }

  @InjectedFieldSignature("com.bridenix.uc.Init.securityManager")
  public static void injectSecurityManager(Init instance,
      Init.SecurityManagerInitializable securityManager) {
    instance.securityManager = securityManager;
  }

  @InjectedFieldSignature("com.bridenix.uc.Init.biometricAuthenticator")
  public static void injectBiometricAuthenticator(Init instance,
      Init.BiometricAuthenticatorInitializable biometricAuthenticator) {
    instance.biometricAuthenticator = biometricAuthenticator;
  }

  @InjectedFieldSignature("com.bridenix.uc.Init.authenticator")
  public static void injectAuthenticator(Init instance,
      Init.AuthenticatorInitializable authenticator) {
    instance.authenticator = authenticator;
  }

  @InjectedFieldSignature("com.bridenix.uc.Init.resourceManager")
  public static void injectResourceManager(Init instance,
      Init.ResourceManagerInitializable resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The last field written by injectMembers; the same single assignment as the other helpers.
   */
  @InjectedFieldSignature("com.bridenix.uc.Init.deviceManager")
  public static void injectDeviceManager(Init instance,
      Init.DeviceManagerInitializable deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
