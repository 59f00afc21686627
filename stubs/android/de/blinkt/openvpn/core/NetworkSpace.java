// Stand-in for ics-openvpn's de.blinkt.openvpn.core.NetworkSpace (no published artifact): only its
// IpAddress, a network as a 128-bit address and prefix length with an included/excluded flag, as
// the app's route code builds it (IPv6). Ordered by first address, then narrower network first.
package de.blinkt.openvpn.core;

import java.math.BigInteger;

public class NetworkSpace {

    public static class IpAddress implements Comparable<IpAddress> {
        private static final int WIDTH = 128;

        public BigInteger netAddress;
        public int networkMask;
        public boolean included;

        public IpAddress() {
        }

        private IpAddress(BigInteger address, int mask, boolean included) {
            this.netAddress = address;
            this.networkMask = mask;
            this.included = included;
        }

        /** The address with the host bits cleared (first) or set (last). */
        private BigInteger maskBig(boolean firstAddress) {
            BigInteger numAddress = netAddress;
            for (int i = 0; i < WIDTH - networkMask; i++) {
                numAddress = firstAddress ? numAddress.clearBit(i) : numAddress.setBit(i);
            }
            return numAddress;
        }

        public BigInteger getFirstAddress() {
            return maskBig(true);
        }

        public BigInteger getLastAddress() {
            return maskBig(false);
        }

        /** The two halves of this network, one bit narrower each. */
        public IpAddress[] split() {
            IpAddress firstHalf = new IpAddress(getFirstAddress(), networkMask + 1, included);
            IpAddress secondHalf = new IpAddress(firstHalf.getLastAddress().add(BigInteger.ONE), networkMask + 1, included);
            return new IpAddress[] {firstHalf, secondHalf};
        }

        @Override
        public int compareTo(IpAddress another) {
            int comp = getFirstAddress().compareTo(another.getFirstAddress());
            if (comp != 0) {
                return comp;
            }
            return Integer.compare(another.networkMask, networkMask);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof IpAddress)) {
                return false;
            }
            IpAddress on = (IpAddress) o;
            return networkMask == on.networkMask && on.getFirstAddress().equals(getFirstAddress());
        }

        @Override
        public int hashCode() {
            return getFirstAddress().hashCode() * 31 + networkMask;
        }
    }
}
