package app.keys;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;

import org.apache.xml.security.keys.keyresolver.KeyResolverException;
import org.w3c.dom.Element;

import org.apache.xml.security.keys.storage.StorageResolver;

/**
 * Base class for resolvers that obtain keys and certificates from an XML element.
 */
public abstract class KeyResolverSpi {

    public Map<String, String> properties = null;

    public boolean cloneOnUse = false;

    public boolean enabled;

    /**
     * With cloneOnUse set, each resolve call gets a fresh instance from the no-arg constructor, so
     * properties and enabled on the copy start at their defaults (null and false), not this
     * instance's values. A subclass without an accessible no-arg constructor fails here, and the
     * failure is wrapped in a KeyResolverException with an empty message.
     */
    public final KeyResolverSpi newInstanceIfCloning() throws KeyResolverException {
        KeyResolverSpi instance = this;
        if (cloneOnUse) {
            try {
                instance = getClass().newInstance();
            } catch (InstantiationException e) {
                throw new KeyResolverException("", e);
            } catch (IllegalAccessException e) {
                throw new KeyResolverException("", e);
            }
        }
        return instance;
    }

    /**
     * Tells whether this resolver can handle the element; subclasses override it.
     * 
     * @return true if can resolve
     */
    public boolean canResolve(Element element, String BaseURI, StorageResolver storage) {
        // The base version always throws, so every resolve method fails unless a subclass
        // overrides this.
        throw new UnsupportedOperationException();
    }

    /**
     * @return the property for the key, or null if no properties are set
     */
    public String getProperty(String key) {
        if (properties == null)
            return null;
        return properties.get(key);
    }

    /**
     * @return null if no {@link PublicKey} could be obtained
     */
    public PublicKey resolvePublicKey(Element element, String BaseURI, StorageResolver storage) throws KeyResolverException {
        PublicKey resolved = null;
        KeyResolverSpi instance = newInstanceIfCloning();
        // canResolve is asked of the same instance that does the lookup, so a fresh copy is
        // checked and used together. A subclass must override canResolve and the matching lookup
        // method, or the call ends in UnsupportedOperationException.
        if (instance.canResolve(element, BaseURI, storage)) {
            resolved = instance.lookupPublicKey(element, BaseURI, storage);
        }
        return resolved;
    }

    /**
     * @return null if no {@link SecretKey} could be obtained
     */
    public SecretKey resolveSecretKey(Element element, String BaseURI, StorageResolver storage) throws KeyResolverException {
        SecretKey resolved = null;
        KeyResolverSpi instance = newInstanceIfCloning();
        if (instance.canResolve(element, BaseURI, storage)) {
            resolved = instance.lookupSecretKey(element, BaseURI, storage);
        }
        return resolved;
    }

    /**
     * @return null if no {@link X509Certificate} could be obtained
     */
    public X509Certificate resolveX509Certificate(Element element, String BaseURI, StorageResolver storage)
            throws KeyResolverException {
        X509Certificate resolved = null;
        KeyResolverSpi instance = newInstanceIfCloning();
        if (instance.canResolve(element, BaseURI, storage)) {
            resolved = instance.lookupX509Certificate(element, BaseURI, storage);
        }
        return resolved;
    }

    /**
     * @return resolved public key
     */
    public PublicKey lookupPublicKey(Element element, String BaseURI, StorageResolver storage)
            throws KeyResolverException {
        throw new UnsupportedOperationException();
    }

    /**
     * @return resolved {@link SecretKey}
     */
    public SecretKey lookupSecretKey(Element element, String BaseURI, StorageResolver storage)
            throws KeyResolverException {
        throw new UnsupportedOperationException();
    }

    /**
     * Never delegates to a lookup method; the base version always returns null.
     */
    public PrivateKey resolvePrivateKey(Element element, String BaseURI, StorageResolver storage) throws KeyResolverException {
        return null;
    }

    /**
     * @return resolved {@link X509Certificate}
     */
    public X509Certificate lookupX509Certificate(Element element, String BaseURI, StorageResolver storage)
            throws KeyResolverException {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores a property, creating the property map on first use.
     */
    public void setProperty(String key, String value) {
        // The map is created on first write, so readers must cope with properties being null.
        // Because it is a HashMap, null keys and values are accepted.
        if (properties == null)
            properties = new HashMap<String, String>();
        properties.put(key, value);
    }

    public void setCloneOnUse(boolean clone) {
        this.cloneOnUse = clone;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Tells whether a non-null property is stored under the key.
     */
    public boolean hasProperty(String key) {
        if (properties == null)
            return false;
        // A key stored with a null value counts as absent.
        return properties.get(key) != null;
    }
}
