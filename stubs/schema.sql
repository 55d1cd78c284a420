-- The server stand-in's tables. Column names are lower case: MariaDB matches them in any case.
CREATE TABLE IF NOT EXISTS `oprators` (`id` INT AUTO_INCREMENT PRIMARY KEY, `opratorname` VARCHAR(100), `shift` VARCHAR(10), `active` INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS `users` (`name` VARCHAR(50) PRIMARY KEY, `password` VARCHAR(100));
CREATE TABLE IF NOT EXISTS `materials` (`row` INT AUTO_INCREMENT PRIMARY KEY, `materialname` VARCHAR(100), `code` VARCHAR(50),
  `target` INT, `unit` VARCHAR(10), `telorance` INT, `timestop` INT);
CREATE TABLE IF NOT EXISTS `records` (`id` INT AUTO_INCREMENT PRIMARY KEY, `row` INT, `materialname` VARCHAR(100), `code` VARCHAR(50),
  `weight` DOUBLE, `shiftdate` DATE, `operaor` VARCHAR(100), `time1` TIME);
