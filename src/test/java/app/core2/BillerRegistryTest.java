package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.context.Biller;

public class BillerRegistryTest {

    @Test
    public void categoryZeroAlsoListsTopic27AndPrefersItAsPrimary() {
        BillerRegistry registry = BillerRegistry.getInstance();
        registry.setBillers(Arrays.asList(
                new Biller("5", "Statement", 0, true, true),
                new Biller("27", "Card", 1, true, false),
                new Biller("9", "Address", 0, true, false)));

        List<Biller> topics = registry.getBillersByType(0);

        assertEquals(3, topics.size());
        assertEquals("Address", topics.get(0).getName());
        assertEquals("27", registry.findPrimaryBiller(0).getId());
        assertNull(registry.findPrimaryBiller(1));
    }
}
